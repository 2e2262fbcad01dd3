/*
 * Registers the core content types with the node type binder when the inherited module
 * configuration calls configureTypes.
 */
package instore.content.types;

import instore.content.AbstractTypesModule;

public class CoreTypesModule extends AbstractTypesModule {

	public CoreTypesModule() {
	}

	@Override
	protected void configureTypes(NodeTypeBinder nodeTypeBinder) {
		nodeTypeBinder.bindType(AuditProperties.class);
		nodeTypeBinder.bindType(Display.class);
		nodeTypeBinder.bindType(Activation.class);
		nodeTypeBinder.bindType(NodeLink.class);
		nodeTypeBinder.bindType(Image.class);
		nodeTypeBinder.bindType(XImage.class);
		nodeTypeBinder.bindType(XFile.class);
		nodeTypeBinder.bindType(LocalResource.class);
		nodeTypeBinder.bindType(RemoteResource.class);
	}
}
