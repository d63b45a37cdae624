package com.pelreto.talk;

/**
 * A party to a conversation: the sender a message may name.
 */
public interface Participant { }
