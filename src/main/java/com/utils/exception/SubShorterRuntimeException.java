/*
 * Unchecked exception that carries only a detail message.
 */
package com.utils.exception;

/**
 * 自己定义的运行时抛出的异常
 */

public class SubShorterRuntimeException extends RuntimeException {
    public SubShorterRuntimeException(String detailMessage) {
        super(detailMessage);
    }
}
