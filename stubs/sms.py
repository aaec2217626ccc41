#!/usr/bin/env python3
"""Stand-in for the SMS gateway's compose URL that OtpScreen calls (".../api/compose?...&to=&message=").

GET /api/compose?to=NUMBER&message=TEXT&... keeps the text under the number (digits only) and answers
200 with a plain "Message Sent:..." line, as a gateway does; a request without to or message gets 400.
GET /messages?to=NUMBER returns {"to": NUMBER, "messages": [TEXT, ...]} (oldest first), so a run can
read the code as the phone would. Standard library only.
Run: python3 stubs/sms.py --port 0   (prints "listening PORT" on its first line)
"""
import argparse
import json
import re
import signal
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

INBOX = {}
LOCK = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body, ctype="text/plain"):
        data = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path.encode("latin-1").decode("utf-8", "replace"))  # raw UTF-8 in the URL
        query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        to = re.sub(r"\D", "", query.get("to", ""))
        if url.path.rstrip("/") == "/api/compose":
            if not to or not query.get("message"):
                return self.reply(400, "Error: to and message are required")
            with LOCK:
                INBOX.setdefault(to, []).append(query["message"])
            return self.reply(200, "Message Sent:%s" % to)
        if url.path.rstrip("/") == "/messages":
            with LOCK:
                return self.reply(200, json.dumps({"to": to, "messages": INBOX.get(to, [])}), "application/json")
        self.reply(404, "Not found")

    def log_message(self, *args):
        pass


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--port", type=int, default=0, help="0 = a free port")
    args = ap.parse_args()
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
