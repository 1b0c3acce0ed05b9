/*
 * Integer ids for two drawables; hw_off_net is a blank final assigned in the static block.
 */
package app.res;

public final class DrawableIds {
	public static final int hw_back = 2131492873;
	public static final int hw_off_net;

	static {
		hw_off_net = 2131492874;
	}
}
