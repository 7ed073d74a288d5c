package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (pt)
 * 
 */
public class PublisherResources_pt extends PublisherResources {

}
