/*
 * A composition named AUTO_PRINT_QUEUE for one printer, which accepts a single registered client
 * and ignores documents passed to addComposedDocument.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.logic.api.JobCompositionClient;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class BackgroundJobComposition extends AbstractJobComposition{
    
    BackgroundJobComposition(String printerName) {
        super("AUTO_PRINT_QUEUE", printerName);  
    }

    @Override
    public boolean registerClient(JobCompositionClient client) {
        // Only the first client is accepted; every later call returns false until unregisterClient
        // empties the list, even for the same name.
        if(registeredClients.isEmpty()){
            registeredClients.add(client.getName());
            return true;
        }
        return false;
    }

    @Override
    public void addComposedDocument(ComposedDocument document) {
        //Do nothing for now
    }

    public void unlockComposition() {
        throw new NotImplementedException();
    }

    public void lockComposition() {
        throw new NotImplementedException();
    }

    public boolean isLocked() {
        throw new NotImplementedException();
    }

}
