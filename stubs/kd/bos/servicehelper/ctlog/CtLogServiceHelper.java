// Stand-in for the host's log service: reads the log records from the CSV file that the system
// property ctlog.file names (header id,logtype,billnumber,billno,billid,logstatus,createtime,logDetailFormId).
package kd.bos.servicehelper.ctlog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.ctlog.dto.CtLogQueryArgs;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;

public class CtLogServiceHelper {

	// The records of the args' log type and bill that match its filters, at most its query number of them, in the file's order.
	public static DataSet queryCtLog(CtLogQueryArgs args) throws IOException, ParseException {
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("ctlog.file")), StandardCharsets.UTF_8);
		String[] header = lines.get(0).split(",");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<DynamicObject> rows = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			if (args.getQueryNum() != null && rows.size() >= args.getQueryNum()) {
				break;
			}
			String[] cells = line.split(",", -1);
			DynamicObject row = new DynamicObject();
			for (int i = 0; i < header.length; i++) {
				row.set(header[i], cells[i]);
			}
			Date createTime = format.parse(row.getString("createtime"));
			if (!String.valueOf(args.getLogType()).equals(row.get("logtype")) || !row.get("billnumber").equals(args.getBillNumber())
					|| !matches(args.getBillNo(), row.get("billno")) || !matches(args.getBillId(), row.get("billid"))
					|| !matches(args.getLogStatus(), row.get("logstatus"))
					|| createTime.before(args.getQueryStartTime()) || createTime.after(args.getQueryEndTime())) {
				continue;
			}
			row.set("id", Long.valueOf(row.getString("id")));
			row.set("logtype", args.getLogType());
			row.set("logstatus", args.getLogType() + "_" + row.get("logstatus"));
			row.set("createtime", createTime);
			rows.add(row);
		}
		return new DataSet(rows);
	}

	// A blank filter keeps every record.
	private static boolean matches(String filter, Object value) {
		return StringUtils.isBlank(filter) || filter.equals(value);
	}
}
