/*
 * Checks that BitOutputStream writes bits most significant first and emits a byte once eight bits
 * are in. Closing flushes a partial byte padded with zeros. BitInputStream reads them back and
 * then returns -1 for every read past the end.
 */
package com.landatro.javase.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class BitStreamTest
{
	@Test
	public void roundTripPadsLastByteAndEndsWithMinusOne() throws Exception
	{
		int[] bits = {1, 0, 1, 1, 1, 1, 1, 1, 1, 0, 1};
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		BitOutputStream out = new BitOutputStream(bytes);
		for(int bit : bits)
		{
			out.writeBit(bit);
		}
		assertEquals(1, bytes.size());
		out.close();
		// The first eight bits 10111111 give 0xBF. The remaining 101 are padded to 10100000,
		// giving 0xA0.
		assertArrayEquals(new byte[]{(byte) 0xBF, (byte) 0xA0}, bytes.toByteArray());

		BitInputStream in = new BitInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		for(int i = 0; i < 16; i++)
		{
			// The five padding zeros read back as real bits. The reader cannot tell them apart
			// from written data.
			assertEquals(i < bits.length ? bits[i] : 0, in.readBit());
		}
		for(int i = 0; i < 10; i++)
		{
			assertEquals(-1, in.readBit());
		}
	}
}
