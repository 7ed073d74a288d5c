/*
 * Wraps a DataSource, either the one given or a FileSource built from a File, and passes name,
 * canonical path, length, readability and timestamp through to it. Two instances are equal when
 * both name and canonical path match.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.FileSource;

import java.io.File;
import java.util.Objects;

public class DocumentSource {

    private DataSource mDataSource = null;

    public DocumentSource(File file) {
        mDataSource = new FileSource(file);
    }

    public DocumentSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public String getName() {
        return mDataSource.getName();
    }

    public String getCanonicalPath() {
        return mDataSource.getCanonicalPath();
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public long getLength() {
        return mDataSource.getLength();
    }

    public boolean canRead() {
        return mDataSource.canRead();
    }

    public String getTimeStamp() {
        return mDataSource.getTimeStamp();
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof DocumentSource) {
            DocumentSource source = (DocumentSource) object;
            String name = source.getName();
            String path = source.getCanonicalPath();
            // A null name or path on the other source never matches, even if this source's value
            // is also null.
            result = (name != null && name.equals(getName())) && (path != null && path.equals(getCanonicalPath()));
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal sources hash alike.
        return Objects.hash(getName(), getCanonicalPath());
    }
}
