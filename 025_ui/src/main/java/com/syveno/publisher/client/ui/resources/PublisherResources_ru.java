package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (ru)
 * 
 */
public class PublisherResources_ru extends PublisherResources {

}
