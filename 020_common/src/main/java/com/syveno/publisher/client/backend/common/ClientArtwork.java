/*
 * Artwork that also carries a ticket length, which counts toward equality alongside whatever
 * Artwork compares.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.jim.Artwork;

public class ClientArtwork extends Artwork {

    private long ticketLength;
    
    public ClientArtwork(final DataSource dataSource) {
        // Defaults the ticket length to 0.
        this(dataSource, 0);
    }
    
    public ClientArtwork(final DataSource dataSource, final long ticketLength) {
        super(dataSource);
        this.ticketLength = ticketLength;
    }
    
    /**
     * 
     * @return the length of the artwork's data source
     */
    public long getSourceLength() {
        DataSource source = getSource();
        // Reads the length from the DataSource that Artwork holds, at call time, rather than from
        // ticketLength.
        return source.getLength();
    }

    public long getTicketLength() {
        return ticketLength;
    }

    @Override
    public boolean equals(Object anObject) {
        boolean equals = false;
        if (anObject == this) {
            equals = true;
        } else if (anObject instanceof ClientArtwork) {
            ClientArtwork other = (ClientArtwork) anObject;
            // Two artworks count as equal only if Artwork's equals holds and the ticket lengths
            // match. Two artworks Artwork considers equal, but with ticket lengths 0 and 512, are
            // unequal.
            equals = super.equals(other) && (other.ticketLength == this.ticketLength);
        }
        return equals;
    }
}
