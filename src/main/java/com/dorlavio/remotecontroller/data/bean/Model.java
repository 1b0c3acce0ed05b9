/*
 * Marker interface with no methods; implementing it makes a class Serializable.
 */
package com.dorlavio.remotecontroller.data.bean;

import java.io.Serializable;

public interface Model extends Serializable {
}
