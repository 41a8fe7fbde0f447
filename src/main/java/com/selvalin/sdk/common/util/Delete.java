/*
 * Recursively deletes a file or directory tree, removing each directory's children depth-first
 * before the directory itself.
 */
package com.selvalin.sdk.common.util;

import java.io.File;

public class Delete
{
	public static void delFolder(File file)
	{
		if (file.isDirectory())
		{
			File[] files = file.listFiles();
			if (files != null)
			{
				for (File childfile : files)
				{
					delFolder(childfile);
				}
			}
		}
		file.delete();
	}
}
