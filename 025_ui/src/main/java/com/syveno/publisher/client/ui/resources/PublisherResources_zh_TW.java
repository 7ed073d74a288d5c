package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (zh_TW)
 * 
 */
public class PublisherResources_zh_TW extends PublisherResources {
}
