package com.fenvivan.aarthiscansandlabs.beans;

/**
 * SMS gateway settings from the message-details reply.
 */
public class MessageBean {

    String message;
    String username;
    String password;
    String sender;

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSender() {
        return sender;
    }
}
