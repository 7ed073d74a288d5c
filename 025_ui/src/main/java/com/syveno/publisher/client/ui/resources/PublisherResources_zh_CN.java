package com.syveno.publisher.client.ui.resources;

/**
 * Publisher Demonstrator (zh_CN)
 * 
 */
public class PublisherResources_zh_CN extends PublisherResources {

}
