/*
 * Base for error-code file sources: a subclass lists candidate files and opens one, then passes
 * the reader to getResult, which chooses a parser by file extension.
 */
package com.velravik.sdk.errorcode.file;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.db.ErrorCodePortDb;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

public abstract class GetDirFile {
	abstract List<String> listNames(String dir, ErrorCode errorCode, Context context);

	abstract String getErrorCode(Context context, String fileName, ErrorCode errorCode);

	/**
	 * Only names ending in ".md" are parsed; any other name gives null.
	 */
	protected String getResult(BufferedReader reader, String fileName, ErrorCode errorCode) throws IOException {
		String result = null;
		if (fileName.endsWith(".md")) {
			result = getMdResult(reader, errorCode);
		}

		return result;
	}

	// Parses "code|...|description" table rows, caches every entry and returns the one matching errorCode.
	private String getMdResult(BufferedReader reader, ErrorCode errorCode) throws IOException {
		String line = null;
		String errString = null;

		while ((line = reader.readLine()) != null) {
			if (!line.contains("|"))
				continue;
			// For "404|Not found|Page missing" the code is 404 and the text is the last cell;
			// String.split drops trailing empty parts, so "404|Not found|" yields "Not found".
			String[] args = line.split("\\|");
			// Rows with more than three cells or a non-numeric first cell, such as header or
			// separator rows, are skipped.
			if (null == args || args.length < 1 || args.length > 3
					|| !TextUtils.isDigitsOnly(args[0].trim()))
				continue;
			int codeInt = 0;
			String errorDesc = "";

			try {
				codeInt = Integer.parseInt(args[0].trim());
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			if (args.length > 1)
				errorDesc = args[args.length - 1].trim();
			ErrorCode codeSet = new ErrorCode();
			codeSet.setCodeNum(codeInt);
			codeSet.setCodeType(errorCode.getCodeType());
			codeSet.setLanguageType(errorCode.getLanguageType());
			codeSet.setCodeString(errorDesc);
			ErrorCodePortDb.getInstance().addItem(codeSet);
			// A match does not end the loop; if several rows equal the request, the last one's
			// text is returned.
			if (codeSet.equals(errorCode))
				errString = errorDesc;
		}
		reader.close();
		return errString;
	}

}
