// Stand-in for the Blu-ray player's platform (Java TV): where the title presents.
package javax.tv.service.selection;

public interface ServiceContext {
	ServiceContentHandler[] getServiceContentHandlers();
}
