/*
 * Declares an empty package-private class with no members.
 */
package com.dorlavio.remotecontroller.data.socket.connection;

class Placeholder {
}
