/*
 * Callback contract: one no-argument accept method returning nothing.
 */
package com.syveno.publisher.client.ui.application;

public interface IAcceptCallbackFunction {

	void accept();

}
