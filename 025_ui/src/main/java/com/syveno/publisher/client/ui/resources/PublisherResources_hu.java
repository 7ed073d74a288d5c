package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (hu)
 * 
 */
public class PublisherResources_hu extends PublisherResources {

}
