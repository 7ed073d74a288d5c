package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (da)
 * 
 */
public class PublisherResources_da extends PublisherResources {

}
