package com.landatro.javase.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Packs bits into bytes, first bit written becoming the most significant. A partial byte is held
 * until eight bits arrive or flush pads it.
 */
public class BitOutputStream
{

	/*************************************************************************
	 * 常数
	 */

	private static final int BITS_PER_BYTE = 8;

	/*************************************************************************
	 * Instance Variables
	 */

	private OutputStream os;
	private int buffer;
	private int bitCntr;

	/*************************************************************************
	 * Constructor
	 */

	/**
	 * Constructs a bit-stream from the given byte stream.
	 *
	 * @param os the outputstream to be converted to a bitstream.
	 */
	public BitOutputStream(OutputStream os)
	{
		this.os = os;
		buffer = 0;
		bitCntr = 0;
	}

	/*************************************************************************
	 * Public accessor methods
	 */

	/**
	 * Writes a bit to the stream.
	 *
	 * @param bit the bit (0 or 1) to be written.
	 *
	 * @throws IOException if write of byte fails
	 */
	public void writeBit(final int bit) throws IOException
	{

		// Shift left and append. bit must be 0 or 1, since any other value spills into the earlier
		// bits. Bits 1,0,1 give buffer 5.
		buffer *= 2;
		buffer += bit;
		bitCntr++;

		if(bitCntr == BITS_PER_BYTE)
		{
			// byte is full

			// write byte
			os.write(buffer);
			bitCntr = 0;
			buffer = 0;
		}

	}

	/*************************************************************************
	 * Public mutator methods
	 */

	/**
	 * Flushes the bit-stream and releases the underlying byte-stream.
	 *
	 * @throws IOException if writing of the byte fails.
	 */
	public void close() throws IOException
	{
		flush();
		// After close, os is null, so later writes that complete a byte, or flush, throw
		// NullPointerException.
		os = null;
	}

	/**
	 * Flush the bit-stream, i.e. fill up last byte with 0's and write it.
	 *
	 * @throws IOException if writing of byte fails.
	 */
	public void flush() throws IOException
	{
		// Pads with zeros at the low end, e.g. pending bits 101 are written as 10100000 = 160.
		while(bitCntr != 0)
		{
			writeBit(0);
		}
		os.flush();
	}
}
