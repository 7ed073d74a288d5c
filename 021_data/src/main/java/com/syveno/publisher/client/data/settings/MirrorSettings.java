package com.syveno.publisher.client.data.settings;

/**
 * Represents a mirror settings definition that can be stored inside a {@link PrintSettings}
 *
 */
public class MirrorSettings
{
	/**
	 * Creates a <code>MirrorSettings</code>
	 */
	public MirrorSettings() {
		this.mirrorEnabled = false;
	}
	
   /**
    * Creates a <code>MirrorSettings</code>
    * @param enable true if mirror function is enabled
    */
	public MirrorSettings(boolean enable) {
		this.mirrorEnabled = enable;
	}
	
   /**
    * @return true if mirror settings are enabled
    */
	public boolean getMirrorEnabled()
   {
		return mirrorEnabled;
	}
	
   /**
    * Sets this <code>MirrorSettings</code>
    * @param enable true if mirror settings are enabled
    */
	public void setMirrorEnabled(boolean enable)
	{
		mirrorEnabled = enable;
	}
	
	/**
	 * Both constructors set this explicitly, and the default is disabled. The setter lets a stored
	 * instance change afterwards.
	 */
	private boolean mirrorEnabled = false;
}
