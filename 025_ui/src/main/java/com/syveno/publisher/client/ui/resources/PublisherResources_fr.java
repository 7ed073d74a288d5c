package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (fr)
 * 
 */
public class PublisherResources_fr extends PublisherResources {

}
