// Stand-in for the Blu-ray player's platform (Java TV). The stand-in player hands its Xlets a
// context that is also their service context.
package javax.tv.service.selection;

import javax.tv.xlet.XletContext;

public class ServiceContextFactory {
	private static final ServiceContextFactory factory = new ServiceContextFactory();

	public static ServiceContextFactory getInstance() {
		return factory;
	}

	public ServiceContext getServiceContext(final XletContext ctx) {
		return (ServiceContext) ctx;
	}
}
