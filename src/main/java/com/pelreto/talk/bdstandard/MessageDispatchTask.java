/*
 * Decodes one raw byte payload into a typed message and passes its contents to a JargonTalkHandler
 * callback, as a Runnable. run peeks the type id from the payload, builds the matching message
 * object, unpacks the bytes into it, then calls one handler method with either an unpacked value
 * or a wrapper built from the message. Payloads with an unmatched id are dropped, and exceptions
 * from decoding or from the handler are caught and only logged.
 */
package com.pelreto.talk.bdstandard;

import com.pelreto.talk.Message;
import com.pelreto.talk.messages.JumpTitleMessage;
import com.pelreto.talk.messages.PlayMediaMessage;
import com.pelreto.talk.messages.RemoteKeyMessage;
import com.pelreto.talk.messages.SetMediaGainMessage;
import com.pelreto.talk.messages.SetMediaMarkMessage;
import com.pelreto.talk.messages.SetMediaRateMessage;
import com.pelreto.talk.messages.SetMediaStreamsMessage;
import com.pelreto.talk.messages.SetMediaTimeMessage;
import com.pelreto.x.DBG;

/*
 * Wrap Message unpacking and delegate execution
 * 
 */
final class MessageDispatchTask implements Runnable {

	private final byte[] payload;
	private final JargonTalkHandler handler;
		
	MessageDispatchTask( JargonTalkHandler handler, byte[] payload ) {
		this.handler = handler;
		this.payload = payload;		
	}
	
	public final void run() {
		
		// An instance of Handler interface to pass
		// messages off to
		JargonTalkHandler h = this.handler;
		
		byte[] p = this.payload;
		
		// A null handler or payload makes the task do nothing at all.
		if( h != null && p != null ) {
			try {

				// Message.peek only reads the type id; each case must still unpack into a fresh
				// instance before its getters hold the payload's values.
				switch ( Message.peek( p ) ) { // what type of message?
			
					case PlayMediaMessage.ID: {
						PlayMediaMessage pm = new PlayMediaMessage();
						pm.unpack( p );
						h.onPlayMedia( new PlayMediaRequest( pm ) );
					}
					break;
				  
					case SetMediaTimeMessage.ID: {
						SetMediaTimeMessage pm = new SetMediaTimeMessage();
						pm.unpack( p );
						h.onSetMediaTime( pm.getNanos() );
					}
					break;
				
					case SetMediaRateMessage.ID: {
						SetMediaRateMessage pm = new SetMediaRateMessage();
						pm.unpack( p );
						h.onSetRate( pm.getRate() );
					}
					break;
					case SetMediaGainMessage.ID: {
						SetMediaGainMessage pm = new SetMediaGainMessage();
						pm.unpack( p );
						h.onSetGain( pm.getLevel() );
					}
					break;
					
					case SetMediaMarkMessage.ID: {
						SetMediaMarkMessage pm = new SetMediaMarkMessage();
						pm.unpack( p );
						h.onSetMark( pm.getMarkId() );
					}
					break;
					
					case SetMediaStreamsMessage.ID: {
						SetMediaStreamsMessage pm = new SetMediaStreamsMessage();
						pm.unpack( p );
						h.onSetStreams( new PlaybackStreams( pm ) );
					}
					break;
						
					case RemoteKeyMessage.ID: {
						RemoteKeyMessage pm = new RemoteKeyMessage();
						pm.unpack( p );
						h.onKeyPress( pm.getKeyCode() );
					}
					break;
					
					case JumpTitleMessage.ID: {
						JumpTitleMessage pm = new JumpTitleMessage();
						pm.unpack( p );
						h.onJumpTitle( pm.getTitleNum() );
					}
					break;
					
					// An id with no case here returns silently, with no log entry, unlike a failed
					// decode.
					default: { 
						return; // unknown to this delegate 
					}							
						
				} //end-switch
						
			} catch( Exception x ) {
				// An exception thrown by unpack or by a handler callback is swallowed here, so it
				// does not propagate out of run.
				DBG.msg( "WARNING: Digest FAILED" ); 
			}												
		}		
	}
	
}
