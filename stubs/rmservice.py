#!/usr/bin/env python3
"""Stand-in for the RMService web service (RMMobService/RMService.svc) that RM Mobile posts to.

It looks billing accounts and mobile numbers up in data.json beside it, keeps every entry that a
transaction sends (printed as it arrives; GET .../Received lists them) and replies with the UIDs
it kept. Bodies and replies carry JSON serialized as text, as the app sends and reads them.
Usage: python3 stubs/rmservice.py PORT
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PREFIX = "/RMMobService/RMService.svc/"
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DATA = json.load(f)

# operation: (body key, inner object, inner key, data section, what is looked up)
LOOKUPS = {
    "GetCustomerBaseDetails": ("billAccNo", "CustomerBase", "BillAccNo", "customerBase", "Billing Account Number"),
    "GetUnpaidDetails": ("billAccNo", "UNPAID", "BillAccNo", "unpaid", "Billing Account Number"),
    "GetUnPaidROBDetails": ("MobNumber", "UNPAIDROB", "MobileNumber", "unpaidRob", "Mobile Number"),
}
# operation: (body key, inner object)
TRANSACTIONS = {
    "CustomerBaseMobTransaction": ("strCustBaseDetails", "CUSTBASEDetails"),
    "UnPaidMobTransaction": ("strUnpaidDetails", "UNPaidDetails"),
    "UnPaidROBMobTransaction": ("strUnpaidROBDetails", "UNPaidROBDetails"),
}
received = {op: [] for op in TRANSACTIONS}


def lookup(op, body):
    key, obj, field, section, what = LOOKUPS[op]
    wanted = json.loads(body[key])[obj][field]
    found = DATA[section].get(wanted)
    if found is None:
        return [{"Message": "Invalid " + what}]
    return [dict(found, Message="Success")]


def transaction(op, body):
    key, obj = TRANSACTIONS[op]
    details = json.loads(body[key])
    kept = []
    for entry in details.get(obj, {}).get("EachEntries", []):
        if entry.get("UID"):
            received[op].append(entry)
            print(op, json.dumps(entry), flush=True)
            kept.append({"UID": entry["UID"]})
    return {"tbl" + op: kept}


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, obj):
        data = json.dumps(obj).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path == PREFIX + "Received":
            self.reply(200, received)
        else:
            self.reply(404, {"error": "not found"})

    def do_POST(self):
        op = self.path[len(PREFIX):] if self.path.startswith(PREFIX) else ""
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
            if op in LOOKUPS:
                result = lookup(op, body)
            elif op in TRANSACTIONS:
                result = transaction(op, body)
            else:
                return self.reply(404, {"error": "unknown operation " + op})
        except (ValueError, KeyError, TypeError, AttributeError) as e:
            return self.reply(400, {"error": "bad request: %r" % e})
        self.reply(200, {op + "Result": json.dumps(result)})

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("RMService stand-in on port", sys.argv[1], flush=True)
    server.serve_forever()
