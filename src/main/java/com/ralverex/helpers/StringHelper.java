package com.ralverex.helpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StringHelper {
	// The file's text as UTF-8, or null when it can't be read.
	public static String readFileToString(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException ex) {
			return null;
		}
	}
}
