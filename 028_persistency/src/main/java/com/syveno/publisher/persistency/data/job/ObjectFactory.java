package com.syveno.publisher.persistency.data.job;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.syveno.publisher.persistency.data.job package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.publisher.persistency.data.job
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JobSettings }
     */
    public JobSettings createJobSettings() {
        // JAXB finds this when a context is built from the package. Objects are returned with
        // every field null, zero or false.
        return new JobSettings();
    }

    /**
     * Create an instance of {@link DocBox }
     */
    public DocBox createDocBox() {
        return new DocBox();
    }

    /**
     * Create an instance of {@link BannerSettings }
     */
    public BannerSettings createBannerSettings() {
        return new BannerSettings();
    }

}
