package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (de)
 * 
 */
public class PublisherResources_de extends PublisherResources {

}
