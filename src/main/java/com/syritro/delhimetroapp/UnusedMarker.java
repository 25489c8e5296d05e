/*
 * An empty class whose type is an extra constructor parameter of two web clients.
 */
package com.syritro.delhimetroapp;

class UnusedMarker {
}
