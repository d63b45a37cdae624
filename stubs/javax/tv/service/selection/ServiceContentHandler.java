// Stand-in for the Blu-ray player's platform (Java TV): a handler presenting a service's content.
package javax.tv.service.selection;

public interface ServiceContentHandler { }
