/*
 * Holds mutable flags and counters that can be copied field by field from another instance.
 */
package app.parcel;

import app.ads.StateHolder;

import app.adformats.AdOptions;

public final class MutableState
{
	public MutableState(MutableState other)
	{
		this.checked = other.checked;
		this.count = other.count;
		this.index = other.index;
		this.hidden = other.hidden;
		this.level = other.level;
		this.done = other.done;
		this.source = (AdOptions)other.source;
	}
	public boolean checked;
	public int count;
	public int index;
	public boolean hidden;
	public int level;
	public boolean done;
	public Object source;

	/**
	 * For example, checked false with delta 1 gives 0|1 = 1, so checked becomes true; checked true
	 * with delta 2 gives 1|2 = 3, so checked becomes false.
	 */
	public final void addDelta(int delta)
	{
		// Stays checked only while the combined flag is exactly 1
		this.checked = 1 == ((this.checked ? 1 : 0) | delta);
		this.count += delta;
	}
	public MutableState()
	{
		this.checked = false;
		this.count = -1;
		this.index = 0;
		this.hidden = false;
		this.level = 1;
		this.done = false;
	}
	/**
	 * This constructor leaves the other fields at Java defaults, so count and level both start at
	 * 0, unlike the no-arg constructor's -1 and 1.
	 */
	public MutableState(StateHolder mutableState)
	{
		this.source = mutableState;
	}
}
