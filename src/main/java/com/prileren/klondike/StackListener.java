/*
 * Declares no methods, so it defines only a type that classes can implement.
 */
package com.prileren.klondike;

public interface StackListener {
}
