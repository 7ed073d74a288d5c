package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (fi)
 * 
 */
public class PublisherResources_fi extends PublisherResources {

}
