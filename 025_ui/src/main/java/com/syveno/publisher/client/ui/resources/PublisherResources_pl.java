package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (pl)
 * 
 */
public class PublisherResources_pl extends PublisherResources {

}
