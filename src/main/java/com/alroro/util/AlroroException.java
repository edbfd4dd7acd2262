/*
 * Checked exception for this client; AlroroUtils wraps each IOException or JAXBException it
 * catches in one.
 */
package com.alroro.util;

public class AlroroException extends Exception {

    private static final long serialVersionUID = 1L;
    
    public AlroroException(Throwable e) {
        super(e);
    }
    
    public AlroroException(String message) {
        super(message);
    }
    
    public AlroroException(String message, Exception cause) {
        super(message, cause);
    }

}
