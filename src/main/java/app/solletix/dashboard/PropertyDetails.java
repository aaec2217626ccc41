package app.solletix.dashboard;

import app.solletix.DeepLinkPostData;

/**
 * The property details screen under the name the list screens open; all of it is DeepLinkPostData.
 */
public class PropertyDetails extends DeepLinkPostData {
}
