package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (cs)
 * 
 */
public class PublisherResources_cs extends PublisherResources {

}
