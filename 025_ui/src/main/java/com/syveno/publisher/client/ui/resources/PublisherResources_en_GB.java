package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (en_GB)
 * 
 */
public class PublisherResources_en_GB extends PublisherResources {

}
