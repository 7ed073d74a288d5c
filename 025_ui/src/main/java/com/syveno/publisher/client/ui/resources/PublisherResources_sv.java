package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (sv)
 * 
 */
public class PublisherResources_sv extends PublisherResources {

}
