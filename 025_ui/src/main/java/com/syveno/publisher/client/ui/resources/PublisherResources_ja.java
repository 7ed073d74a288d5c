package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (ja)
 * 
 */
public class PublisherResources_ja extends PublisherResources {

}
