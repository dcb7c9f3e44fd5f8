/*
 * Interface holding NONE, a shared NoFollowUp instance for response follow-ups.
 */
package net.jalvovia;

public interface ResponseFollowUp {

	ResponseFollowUp NONE = new NoFollowUp();

}
