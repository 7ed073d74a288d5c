package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (it)
 * 
 */
public class PublisherResources_it extends PublisherResources {

}
