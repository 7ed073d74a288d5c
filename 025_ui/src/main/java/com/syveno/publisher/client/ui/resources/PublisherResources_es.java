package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (es)
 * 
 */
public class PublisherResources_es extends PublisherResources {

}
