package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (nl)
 * 
 */
public class PublisherResources_nl extends PublisherResources {

}
