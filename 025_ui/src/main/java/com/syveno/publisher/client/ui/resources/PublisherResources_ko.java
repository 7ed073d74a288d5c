package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (ko)
 * 
 */
public class PublisherResources_ko extends PublisherResources {

}
