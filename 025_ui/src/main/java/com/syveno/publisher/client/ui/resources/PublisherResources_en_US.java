package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (en_US)
 * 
 */
public class PublisherResources_en_US extends PublisherResources {

}
