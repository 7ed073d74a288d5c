/*
 * Declares an empty public class with no fields or methods.
 */
package com.syveno.publisher.client.data.specification;

public class IpfMediaSpecification {

}
