/*
 * Random numbers within bounds: the int form includes both ends, while the other forms never
 * return max.
 */
package com.telriza.sardineTsunami.unit;

public class cNumber 
{
	public static final int mRandom(int _min, int _max)
	{
		if (_min > _max) // if min > max, swap number.
		{
			int _temp = _min;
			
			_min = _max;
			_max = _temp;
		}
		// Example: min 3, max 5 gives range 3; random*3+3 lies in [3,6) and truncates to 3, 4 or
		// 5.
		int 	numRange = (_max - _min) + 1;
		return 	(int) (Math.random() * numRange + _min);
	}
	
	public static final float mRandom(float _min, float _max)
	{
		return (float) (_min + Math.random() * (_max - _min));
	}
	
	public static final long mRandom(long _min, long _max)
	{
		return (long) (_min + Math.random() * (_max - _min));
	}
	
	public static final double mRandom(double _min, double _max)
	{
		return (Math.random() * (_max - _min) + _min);
	}
}
