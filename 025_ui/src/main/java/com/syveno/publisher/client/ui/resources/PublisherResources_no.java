package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (no)
 * 
 */
public class PublisherResources_no extends PublisherResources {

}
