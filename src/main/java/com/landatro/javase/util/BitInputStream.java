package com.landatro.javase.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one bit per call, most significant bit of each byte first. Returns -1 when the stream is
 * exhausted.
 */
public class BitInputStream
{

	/*************************************************************************
	 * 常数
	 */

	private static final int BITS_PER_BYTE = 8;

	/*************************************************************************
	 * Instance Variables
	 */

	private InputStream input;
	private int[] buffer;
	private int bufPos;

	/*************************************************************************
	 * Constructor
	 */

	public BitInputStream(InputStream input)
	{
		this.input = input;
		buffer = new int[BITS_PER_BYTE];
		// Starting at BITS_PER_BYTE marks the buffer as spent, so the first readBit fetches a
		// byte.
		bufPos = BITS_PER_BYTE;
	}

	/*************************************************************************
	 * Public accessor methods
	 */

	public int readBit() throws IOException
	{

		int nextByte;
		int currBit;

		if(bufPos == BITS_PER_BYTE)
		{

			// read new byte from stream

			bufPos = 0;
			nextByte = input.read();
			if(nextByte == -1)
			{
				// EOF of the stream reached
				java.util.Arrays.fill(buffer, -1);
			}
			else
			{
				// split the byte into bits, most significant first
				for(int i = BITS_PER_BYTE; i != 0; i--)
				{
					// Fills from the low end backwards, e.g. byte 5 gives 0,0,0,0,0,1,0,1.
					buffer[i - 1] = nextByte % 2;
					nextByte /= 2;
				}
			}
		}

		currBit = buffer[bufPos];
		bufPos++;
		return currBit;
	}
}
