package com.syveno.lombok.business.jim;

import java.io.Serializable;

/**
 * Where a delivery goes. Delivery only stores and returns it.
 */
public class Destination implements Serializable {
}
